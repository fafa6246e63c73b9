// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): Tink's KeyData proto (shaded in the
// SDK): type URL, serialized key and key material type.
package ads;

public final class KeyRecord {
    public String typeUrl = "";
    public ProtoBytes value = new ProtoBytes(new byte[0]);
    public int materialType;

    public static KeyRecordBuilder newBuilder() {
        return new KeyRecordBuilder();
    }

    public static void setTypeUrl(KeyRecord record, String typeUrl) {
        if (typeUrl == null) throw new NullPointerException();
        record.typeUrl = typeUrl;
    }

    public static void setValue(KeyRecord record, ProtoBytes value) {
        if (value == null) throw new NullPointerException();
        record.value = value;
    }

    public static void setMaterialType(KeyRecord record, int materialType) {
        record.materialType = materialType;
    }

    KeyRecord copy() {
        KeyRecord c = new KeyRecord();
        c.typeUrl = typeUrl;
        c.value = value;
        c.materialType = materialType;
        return c;
    }
}
