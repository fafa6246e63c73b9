// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's value (a number, a string, a boolean or null).
package measure;

public class Value {
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }

    public double number() {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        return value == null ? 0 : Double.NaN;
    }

    public boolean truth() {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0 && !Double.isNaN(((Number) value).doubleValue());
        if (value instanceof String) return !((String) value).isEmpty();
        return value != null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
