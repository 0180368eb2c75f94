/*
 * Holds eleven constant int arrays, each in ascending order, that callers index by position;
 * several share values, and final fixes only the array references, not their elements.
 */
package resources.attrs;

public abstract class AttributeIds {
   public static final int[] attrsFirst = new int[] {
      16843247, 16843248, 16843249, 2130968697, 2130968895, 2130968896,
   };

   public static final int[] attrsSecond = new int[] {
      16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968690, 2130968691,
      2130968692, 2130968696, 2130968808, 2130968826,
   };

   /**
    * The single value here is also the last entry of attrsFourth.
    */
   public static final int[] attrsThird = new int[] {
      2130968948,
   };

   public static final int[] attrsFourth = new int[] {
      16842930, 16843256, 2130968723, 2130968724, 2130968948,
   };

   /**
    * Same as attrsFourth without its last entry.
    */
   public static final int[] attrsFifth = new int[] {
      16842930, 16843256, 2130968723, 2130968724,
   };

   public static final int[] attrsSixth = new int[] {
      16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
      16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968617, 2130968619,
      2130968687, 2130968688, 2130968721, 2130968722, 2130968747, 2130968754, 2130968755, 2130968766, 2130968768,
      2130968772, 2130968811, 2130968821, 2130968858, 2130968862, 2130968869, 2130968894, 2130968928, 2130968951,
   };

   public static final int[] attrsSeventh = new int[] {
      16843239, 2130968764, 2130968812,
   };

   public static final int[] attrsEighth = new int[] {
      16843039, 16843040, 2130968799, 2130968800,
   };

   public static final int[] attrsNinth = new int[] {
      16842994, 16843062, 2130968612, 2130968803, 2130968855, 2130968865, 2130968947,
   };

   /**
    * Contains every value of attrsFirst, in the same relative order, plus four more.
    */
   public static final int[] attrsTenth = new int[] {
      16843247, 16843248, 16843249, 16843627, 16843628, 2130968697, 2130968895, 2130968896,
      2130968903, 2130968904,
   };

   /**
    * Identical in content to attrsTenth.
    */
   public static final int[] attrsEleventh = new int[] {
      16843247, 16843248, 16843249, 16843627, 16843628, 2130968697, 2130968895, 2130968896,
      2130968903, 2130968904,
   };
}
