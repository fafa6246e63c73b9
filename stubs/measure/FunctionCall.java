// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's call of a command (name = the
// command's code in decimal) on argument values, which are evaluated when the command runs.
package measure;

import java.util.ArrayList;

public class FunctionCall extends Value {
    public final String name;
    public final ArrayList<Value> arguments;

    public FunctionCall(String name, ArrayList<Value> arguments) {
        super(null);
        this.name = name;
        this.arguments = arguments;
    }
}
