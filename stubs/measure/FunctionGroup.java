// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's group of commands: it runs a call of
// one of its commands on the call's arguments.
package measure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.ScriptContext;

public abstract class FunctionGroup {
    public final List<Command> commands;

    protected FunctionGroup(Command... commands) {
        this.commands = Arrays.asList(commands);
    }

    public abstract Value evaluate(String name, ScriptContext scope, ArrayList<Value> args);

    protected static Command command(String name) {
        Command c = Command.of(name);
        if (c == null) throw new IllegalArgumentException("Command not supported: " + name);
        return c;
    }

    protected static void arity(Command c, ArrayList<Value> args, int n) {
        if (args.size() != n) throw new IllegalArgumentException(c + " takes " + n + " arguments, got " + args.size());
    }
}
