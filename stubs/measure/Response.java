// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's response group: RETURN gives its
// argument's value as the script's response.
package measure;

import java.util.ArrayList;

import ads.ScriptContext;

public final class Response extends FunctionGroup {
    public Response() {
        super(Command.RETURN);
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        Command c = command(name);
        if (c != Command.RETURN) throw new IllegalArgumentException("Command not supported: " + name);
        Value result = args.isEmpty() ? new Value(null) : scope.evaluate(args.get(0));
        scope.respond(result);
        return result;
    }
}
