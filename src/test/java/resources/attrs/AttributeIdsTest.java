/*
 * Checks the layout of the AttributeIds tables. Each of the eleven is strictly ascending. The
 * fourth equals the fifth with the third's first id appended. Every id of the first appears in the
 * tenth. The eleventh holds the tenth's ids in a separate array.
 */
package resources.attrs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.stream.IntStream;
import org.junit.Test;

public class AttributeIdsTest {
  @Test
  public void tablesKeepTheirOrderAndOverlaps() {
    for (int[] ids : new int[][] {AttributeIds.attrsFirst, AttributeIds.attrsSecond,
        AttributeIds.attrsThird, AttributeIds.attrsFourth, AttributeIds.attrsFifth,
        AttributeIds.attrsSixth, AttributeIds.attrsSeventh, AttributeIds.attrsEighth,
        AttributeIds.attrsNinth, AttributeIds.attrsTenth, AttributeIds.attrsEleventh}) {
      assertTrue(IntStream.range(1, ids.length).allMatch(i -> ids[i - 1] < ids[i]));
    }
    int[] fourth = Arrays.copyOf(AttributeIds.attrsFifth, AttributeIds.attrsFifth.length + 1);
    fourth[fourth.length - 1] = AttributeIds.attrsThird[0];
    assertArrayEquals(fourth, AttributeIds.attrsFourth);
    assertTrue(Arrays.stream(AttributeIds.attrsFirst)
        .allMatch(id -> Arrays.binarySearch(AttributeIds.attrsTenth, id) >= 0));
    assertArrayEquals(AttributeIds.attrsTenth, AttributeIds.attrsEleventh);
    assertNotSame(AttributeIds.attrsTenth, AttributeIds.attrsEleventh);
  }
}
