/*
 * Decodes one slot by its type code: types 1, 2, 3 and 26 hold their value in the slot itself,
 * while 4 to 15, 25 and 36 hold a backward offset resolved by ByteUtils.computeStart and read with
 * targetWidth. Each as* method converts to a Java type and gives zero, an empty string or an empty
 * container when the type doesn't fit. asVector and asMap return container values whose elements
 * are again Value objects, so appendTo recurses through nested data to build text.
 */
package drasalix.values;

import bytes.ByteArrayData;
import errors.DecodeException;

/**
 * A reference to one slot. offset is the slot's position and size its byte width. targetWidth is
 * the width of data reached through an offset, and type is the value type.
 */
public final class Value {
  /**
   * Packed type 0 gives type 0 and target width 1, which appendTo prints as null.
   */
  public static final Value NULL = new Value(ByteUtils.EMPTY_BUFFER, 0, 1, 0);

  public final DataSource buffer;
  public final int offset;
  public final int size;
  public final int targetWidth;
  public final int type;

  // The low two bits of the packed type give the byte width, the rest the type.
  public Value(DataSource buffer, int offset, int size, int packedType) {
    // Packed type 22 gives width 1 << 2 = 4 and type 22 >> 2 = 5.
    this(buffer, offset, size, 1 << (packedType & 0x3), packedType >> 2);
  }

  public Value(DataSource buffer, int offset, int size, int targetWidth, int type) {
    this.buffer = buffer;
    this.offset = offset;
    this.size = size;
    this.targetWidth = targetWidth;
    this.type = type;
  }

  /**
   * Types 25 and 5 resolve the offset and let StringValue read its length from the targetWidth
   * bytes before the text; other types give the shared default.
   */
  public StringValue asStringValue() {
    if (type == 25 || type == 5) {
      int start = ByteUtils.computeStart(buffer, offset, size);
      return new StringValue(buffer, start, targetWidth);
    }
    return StringValue.DEFAULT;
  }

  /**
   * Type 26 tests a single byte; other types go through asLongStrict, so type 5 text that isn't a
   * number throws NumberFormatException.
   */
  public boolean asBoolean() {
    if (type == 26) {
      return ((ByteArrayData) buffer).get(offset) != 0;
    }
    return asLongStrict() != 0;
  }

  /**
   * Types 6 to 8 read the resolved target with targetWidth, type 10 gives the element count, and
   * types without a case, maps included, give 0.0.
   */
  public double asDouble() {
    switch (type) {
      case 0:
      default:
        return 0.0D;
      case 1:
        return ByteUtils.readSigned(buffer, offset, size);
      case 2:
        return ByteUtils.readUnsigned(buffer, offset, size);
      case 3:
        return ByteUtils.readDouble(buffer, offset, size);
      case 4:
        return 0.0D;
      case 5:
        return Double.parseDouble(asText());
      case 6:
        var i = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readSigned(buffer, i, targetWidth);
      case 7:
        var j = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readUnsigned(buffer, j, targetWidth);
      case 8:
        var k = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readDouble(buffer, k, targetWidth);
      case 10:
        return asVector().length;
      case 26:
        return ByteUtils.readUnsigned(buffer, offset, size);
    }
  }

  /**
   * Casts keep the low 32 bits of wider integers and cut doubles toward zero; type 5 throws when
   * the text isn't a valid int.
   */
  public int asInt() {
    switch (type) {
      case 0:
      default:
        return 0;
      case 1:
        return (int) ByteUtils.readSigned(buffer, offset, size);
      case 2:
        return (int) ByteUtils.readUnsigned(buffer, offset, size);
      case 3:
        return (int) ByteUtils.readDouble(buffer, offset, size);
      case 4:
        return 0;
      case 5:
        return Integer.parseInt(asText());
      case 6:
        var i = ByteUtils.computeStart(buffer, offset, size);
        return (int) ByteUtils.readSigned(buffer, i, targetWidth);
      case 7:
        var j = ByteUtils.computeStart(buffer, offset, size);
        return (int) ByteUtils.readUnsigned(buffer, j, targetWidth);
      case 8:
        var k = ByteUtils.computeStart(buffer, offset, size);
        return (int) ByteUtils.readDouble(buffer, k, targetWidth);
      case 10:
        return asVector().length;
      case 26:
        return (int) ByteUtils.readSigned(buffer, offset, size);
    }
  }

  /**
   * Same as asLongStrict except that type 5 text that doesn't parse gives 0 instead of throwing.
   */
  public long asLong() {
    switch (type) {
      case 0:
      default:
        return 0L;
      case 1:
        return ByteUtils.readSigned(buffer, offset, size);
      case 2:
        return ByteUtils.readUnsigned(buffer, offset, size);
      case 3:
        return (long) ByteUtils.readDouble(buffer, offset, size);
      case 4:
        return 0L;
      case 5:
        try {
          return Long.parseLong(asText());
        } catch (NumberFormatException ex) {
          return 0L;
        }
      case 6:
        var i = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readSigned(buffer, i, targetWidth);
      case 7:
        var j = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readUnsigned(buffer, j, targetWidth);
      case 8:
        var k = ByteUtils.computeStart(buffer, offset, size);
        return (long) ByteUtils.readDouble(buffer, k, targetWidth);
      case 10:
        return asVector().length;
      case 26:
        return (int) ByteUtils.readSigned(buffer, offset, size);
    }
  }

  /**
   * Type 5 text must parse as a long or NumberFormatException escapes; asBoolean goes through this
   * path.
   */
  public long asLongStrict() {
    switch (type) {
      case 0:
      case 4:
      case 25:
      default:
        return 0L;
      case 1:
        return ByteUtils.readSigned(buffer, offset, size);
      case 2:
        return ByteUtils.readUnsigned(buffer, offset, size);
      case 3:
        return (long) ByteUtils.readDouble(buffer, offset, size);
      case 5:
        return Long.parseLong(asText());
      case 6:
        var i = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readSigned(buffer, i, targetWidth);
      case 7:
        var j = ByteUtils.computeStart(buffer, offset, size);
        return ByteUtils.readUnsigned(buffer, j, targetWidth);
      case 8:
        var k = ByteUtils.computeStart(buffer, offset, size);
        return (long) ByteUtils.readDouble(buffer, k, targetWidth);
      case 10:
        return asVector().length;
      case 26:
        return (int) ByteUtils.readSigned(buffer, offset, size);
    }
  }

  public String asText() {
    if (type == 5) {
      int start = ByteUtils.computeStart(buffer, offset, size);
      // The length is stored targetWidth bytes before the text. With targetWidth 1 and start 100,
      // it is read from byte 99.
      int length = (int) ByteUtils.readUnsigned(buffer, start - targetWidth, targetWidth);
      return ((ByteArrayData) buffer).getString(start, length);
    } else if (type == 4) {
      // Type 4 text runs from the resolved start to the first zero byte.
      int start = ByteUtils.computeStart(buffer, offset, size);
      int i = start;
      while (((ByteArrayData) buffer).get(i) != 0) {
        i++;
      }
      return ((ByteArrayData) buffer).getString(start, i - start);
    }
    return "";
  }

  /**
   * Maps and plain vectors carry per-element types; typed vectors take their format from the type
   * code.
   */
  public VectorValue asVector() {
    if (isContainer()) {
      int start = ByteUtils.computeStart(buffer, offset, size);
      return new VectorValue(buffer, start, targetWidth);
    }
    // Checked before the range below, so type 15 gets format 4 rather than 5.
    if (type == 15) {
      int start = ByteUtils.computeStart(buffer, offset, size);
      return new TypedVector(buffer, start, targetWidth, 4);
    }
    if ((type >= 11 && type <= 15) || type == 36) {
      int start = ByteUtils.computeStart(buffer, offset, size);
      // Type 12 gives format 2, and type 36 gives format 26.
      return new TypedVector(buffer, start, targetWidth, type - 10);
    }
    return VectorValue.EMPTY;
  }

  public MapValue asMap() {
    // Only type 9 yields a map; anything else gives the shared empty map.
    if (type == 9) {
      int start = ByteUtils.computeStart(buffer, offset, size);
      return new MapValue(buffer, start, targetWidth);
    }
    return MapValue.EMPTY_MAP;
  }

  public boolean isContainer() {
    return type == 10 || type == 9;
  }

  public StringBuilder appendTo(StringBuilder sb) {
    // Types 16 to 24 throw DecodeException, and codes with no case here add nothing.
    switch (type) {
      case 1:
      case 6:
        sb.append(asLong());
        break;
      case 2:
      case 7:
        sb.append(asLongStrict());
        break;
      case 3:
      case 8:
        sb.append(asDouble());
        break;
      case 0:
        sb.append("null");
        break;
      case 26:
        sb.append(asBoolean());
        break;
      case 4:
        // The resolved offset points to zero-terminated text, which is printed in quotes.
        var text =
            new CStringValue(buffer, ByteUtils.computeStart(buffer, offset, size), targetWidth);

        sb.append('"');
        text.appendTo(sb);
        sb.append('"');
        break;
      case 5:
        sb.append('"');
        sb.append(asText());
        sb.append('"');
        break;
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 36:
        sb.append(asVector());
        break;
      case 10:
        asVector().appendTo(sb);
        break;
      case 9:
        asMap().appendTo(sb);
        break;
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
        throw new DecodeException("not_implemented:" + type);
      case 25:
        asStringValue().appendTo(sb);
        break;
    }
    return sb;
  }

  @Override
  public String toString() {
    final var sb = new StringBuilder(128);
    appendTo(sb);
    return sb.toString();
  }
}
