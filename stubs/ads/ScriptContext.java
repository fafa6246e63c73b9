// Stand-in for a Google Analytics for Firebase internal (play-services-measurement, not served as such): a
// scope of the measurement script engine: its variables (looked up through the enclosing scopes), the
// function dispatcher that evaluates calls (app.bridge.BridgeHandler kind 10) and the script's response.
package ads;

import java.util.HashMap;
import java.util.Map;

import app.bridge.BridgeHandler;
import measure.Value;

public final class ScriptContext {
    private final ScriptContext parent;
    private final BridgeHandler functions;
    private final Map<String, Value> variables = new HashMap<>();
    private Value response;

    public ScriptContext(ScriptContext parent, BridgeHandler functions) {
        this.parent = parent;
        this.functions = functions;
    }

    public Value evaluate(Value value) {
        return functions.evaluateFunctionCall(this, value);
    }

    public void declare(String name, Value value) {
        variables.put(name, value);
    }

    public void assign(String name, Value value) {
        for (ScriptContext s = this; s != null; s = s.parent) {
            if (s.variables.containsKey(name)) {
                s.variables.put(name, value);
                return;
            }
        }
        throw new IllegalArgumentException("Assignment to undefined variable " + name);
    }

    public Value get(String name) {
        for (ScriptContext s = this; s != null; s = s.parent) {
            if (s.variables.containsKey(name)) return s.variables.get(name);
        }
        throw new IllegalArgumentException("Undefined variable " + name);
    }

    public void respond(Value value) {
        ScriptContext root = this;
        while (root.parent != null) root = root.parent;
        root.response = value;
    }

    public Value response() {
        return response;
    }
}
