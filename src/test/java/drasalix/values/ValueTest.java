package drasalix.values;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import bytes.ByteArrayData;
import errors.DecodeException;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * Buffers laid out by hand: low byte first, offsets as backward distances, the root's packed type
 * and width in the last two bytes.
 */
public class ValueTest {
  private static Value root(int... bytes) {
    var data = new byte[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      data[i] = (byte) bytes[i];
    }
    return ByteUtils.readTrailer(new ByteArrayData(data, data.length));
  }

  // Map { "a" : 1, "b" : "hi", "c" : [ 1, 2 ] }, all one byte wide.
  private static final int[] MAP = {
      'a', 0, 'b', 0, 'c', 0,   // keys at 0, 2, 4
      2, 'h', 'i', 0,           // string "hi" at 7
      2, 1, 2,                  // typed int vector at 11
      3, 14, 13, 12,            // key vector at 14
      3, 1, 3,                  // map: key vector offset, its width, length
      1, 14, 11,                // values at 20
      4, 20, 44,                // their packed types: int, string, typed int vector
      6, 36, 1,                 // root: offset to the map, packed map type, width
  };

  @Test
  public void readsScalars() {
    assertEquals(42, root(42, 4, 1).asInt());
    assertEquals(-2L, root(0xFE, 0xFF, 5, 2).asLong());
    assertEquals(200L, root(200, 8, 1).asLong());
    int bits = Float.floatToIntBits(1.5f);
    assertEquals(1.5, root(bits, bits >> 8, bits >> 16, bits >> 24, 14, 4).asDouble(), 0.0);
    // An indirect four-byte int, 100000, reached from a one-byte slot.
    assertEquals(100000L, root(0xA0, 0x86, 0x01, 0x00, 4, 26, 1).asLong());
    assertTrue(root(1, 104, 1).asBoolean());
    var text = root(2, 'h', 'i', 0, 3, 20, 1);
    assertEquals("hi", text.asText());
    assertEquals("hi", text.asStringValue().toString());
  }

  @Test
  public void readsTargetsWiderOrNarrowerThanTheirSlot() {
    // Four-byte unsigned 100000 and float 2.5, reached from one-byte slots.
    var unsigned = root(0xA0, 0x86, 0x01, 0x00, 4, 30, 1);
    assertEquals(100000, unsigned.asInt());
    assertEquals(100000L, unsigned.asLong());
    int bits = Float.floatToIntBits(2.5f);
    var real = root(bits, bits >> 8, bits >> 16, bits >> 24, 4, 34, 1);
    assertEquals(2L, real.asLongStrict());
    // A two-byte-wide key reached from a one-byte slot.
    assertEquals("hi", root('h', 'i', 0, 3, 17, 1).asText());
    // The eight-byte int 2^32, held in its slot and reached from a one-byte slot.
    assertEquals(4294967296.0, root(0, 0, 0, 0, 1, 0, 0, 0, 7, 8).asDouble(), 0.0);
    assertEquals(4294967296.0, root(0, 0, 0, 0, 1, 0, 0, 0, 8, 27, 1).asDouble(), 0.0);
  }

  @Test
  public void readsContainers() {
    var map = root(MAP).asMap();
    assertEquals(3, map.length);
    var keys = map.keys();
    assertEquals("a", keys.valueAt(0).toString());
    assertEquals("c", keys.valueAt(2).toString());
    assertSame(CStringValue.EMPTY, keys.valueAt(3));
    assertEquals(1, map.elementAt(0).asInt());
    assertEquals("hi", map.elementAt(1).asText());
    var vector = map.elementAt(2).asVector();
    assertEquals(2, vector.length);
    assertEquals(2L, vector.elementAt(1).asLong());
    assertSame(Value.NULL, vector.elementAt(2));
    assertSame(Value.NULL, map.elementAt(3));
  }

  @Test
  public void printsText() {
    assertEquals("{ \"a\" : 1, \"b\" : \"hi\", \"c\" : [ 1, 2 ] }", root(MAP).toString());
    var fixed = new Value(ByteUtils.EMPTY_BUFFER, 0, 1, 1, 17);
    assertEquals("not_implemented:17",
                 assertThrows(DecodeException.class, fixed::toString).getMessage());
  }

  @Test
  public void ordersKeys() {
    var block = new KeyBlock(new ByteArrayData("b\0ab\0a\0".getBytes(), 7));
    var b = new KeyRecord(0);
    var ab = new KeyRecord(2);
    var a = new KeyRecord(5);
    List<KeyRecord> records = Arrays.asList(b, ab, a);
    records.sort(new KeyComparator(block));
    assertEquals(Arrays.asList(a, ab, b), records);
  }

  @Test
  public void textThatIsNoNumber() {
    var text = root(2, 'h', 'i', 0, 3, 20, 1);
    assertEquals(0L, text.asLong());
    assertThrows(NumberFormatException.class, text::asLongStrict);
    assertThrows(NumberFormatException.class, text::asBoolean);
  }
}
