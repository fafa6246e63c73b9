// Stand-in for ML Kit's internal BaseModel enum (ML Kit common is not served): RemoteModelInfo keys EnumMaps by it and holds a base model of it.
package eh;

public enum a_2 {
}
