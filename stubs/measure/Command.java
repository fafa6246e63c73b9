// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's commands, each with its code.
package measure;

public enum Command {
    CONST(0), ADD(1), SUBTRACT(2), MULTIPLY(3), DIVIDE(4), MODULUS(5), NEGATE(6),
    AND(7), OR(8), NOT(9),
    EQUALS(10), NOT_EQUALS(11), LESS_THAN(12), LESS_THAN_EQUALS(13), GREATER_THAN(14), GREATER_THAN_EQUALS(15),
    TERNARY(16), BLOCK(17),
    RETURN(18),
    VAR(19), ASSIGN(20), GET(21);

    public final int code;

    Command(int code) {
        this.code = code;
    }

    public static Command of(String name) {
        int code;
        try {
            code = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            return null;
        }
        for (Command c : values()) if (c.code == code) return c;
        return null;
    }
}
