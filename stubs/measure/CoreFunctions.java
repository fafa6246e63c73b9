// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): the measurement script engine's core group: kind 0 holds CONST (a
// literal, as it is); kind 1 is the fallback for calls no group holds, which it refuses.
package measure;

import java.util.ArrayList;

import ads.ScriptContext;

public final class CoreFunctions extends FunctionGroup {
    private final int kind;

    public CoreFunctions(int kind) {
        super(kind == 0 ? new Command[] {Command.CONST} : new Command[0]);
        this.kind = kind;
    }

    @Override
    public Value evaluate(String name, ScriptContext scope, ArrayList<Value> args) {
        if (kind == 0 && command(name) == Command.CONST) {
            arity(Command.CONST, args, 1);
            return args.get(0);
        }
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
