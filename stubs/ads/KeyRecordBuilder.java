// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the builder of a KeyRecord (protobuf
// lite's copy-on-write builder).
package ads;

public final class KeyRecordBuilder {
    public Object instance = new KeyRecord();
    public boolean isBuilt;

    public void copyOnWrite() {
        instance = ((KeyRecord) instance).copy();
    }

    public Object build() {
        isBuilt = true;
        return instance;
    }
}
