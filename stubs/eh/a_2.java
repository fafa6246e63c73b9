// Stand-in for ML Kit's internal BaseModel enum (ML Kit common is not served): RemoteModelInfo only keys EnumMaps by it.
package eh;

public enum a_2 {
}
