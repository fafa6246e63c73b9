// Stand-in for an ML Kit internal (mlkit common, not served): the text form of an object,
// "Name{key=value, ...}", built with b(key, value).
package kc;

public final class m8_2 {
    private final String name;
    private final StringBuilder fields = new StringBuilder();

    public m8_2(String name) {
        this.name = name;
    }

    public m8_2 b(String key, Object value) {
        if (fields.length() > 0) fields.append(", ");
        fields.append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return name + "{" + fields + "}";
    }
}
