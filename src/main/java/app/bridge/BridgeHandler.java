/*
 * This class plays one of many unrelated roles. The kind field records which constructor built it,
 * and target and extra hold that role's objects as plain Object values, which each method casts
 * back to the types it needs. Roles visible here include: a marker file in a directory, an API-key
 * URL builder, a script function registry, closed-caption track setup with SEI forwarding, an RPC
 * continuation, key parsing and primitive creation, JSON event dispatch to a web view holder, and
 * posting work to a Handler. Calling a method on an instance built for another role usually ends
 * in a ClassCastException, so each method must be paired with its matching constructor.
 */
package app.bridge;

import app.net.AdLogger;

import ads.Component;
import ads.ComponentFactory;
import ads.ComponentGraph;
import ads.DecodeStats;
import ads.DispatchTask;
import ads.GraphCallback;
import ads.GraphComponent;
import ads.HtmlValidator;
import ads.KeyHandler;
import ads.KeyRecord;
import ads.KeyRecordBuilder;
import ads.LoadCallback;
import ads.ParsableBytes;
import ads.PlaybackListener;
import ads.ProtoBytes;
import ads.ProtoMessage;
import ads.RemoteNameSource;
import ads.SampleOutput;
import ads.ScriptContext;
import ads.StreamFormat;
import ads.StreamFormatBuilder;
import ads.TimestampedEvent;
import ads.TrackIdSource;
import ads.TrackRegistry;
import ads.WebViewHolder;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import asserts.Conditions;

import captions.SeiConsumer;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.ads.zzggm;

import files.FileDirectory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import joining.StringJoin;

import keys.KeyParser;

import measure.Command;
import measure.ComparisonFunctions;
import measure.ControlFunctions;
import measure.CoreFunctions;
import measure.FunctionCall;
import measure.FunctionGroup;
import measure.LogicFunctions;
import measure.MathFunctions;
import measure.Response;
import measure.Value;
import measure.VariableFunctions;

import org.json.JSONException;
import org.json.JSONObject;

import rpc.ResultMappers;

import sizing.Capacity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class BridgeHandler implements Continuation, ComponentFactory, LoadCallback {
	// Selects which role this instance plays
	public final int kind;
	/**
	 * Primary object of the role. Depending on the constructor it is a file name, a base URL, the
	 * function map, the caption format list, the RpcClient, the KeyHandler, the WebViewHolder, the
	 * Handler, or the fetched remote name.
	 */
	public final Object target;
	/**
	 * Secondary object of the role. It is the FileDirectory, the fallback function group, the
	 * SampleOutput array, the request Bundle, the primitive Class, the action string or the
	 * playback listener.
	 */
	public final Object extra;

	/**
	 * createNewFile returns true only when it creates the file now. An existing file gives false,
	 * and an IOException is logged with the file name and also gives false.
	 */
	public boolean createMarkerFile() {
		boolean fileCreatedOrExists = false;

		try {
			fileCreatedOrExists = getMarkerFile().createNewFile();
		} catch (IOException e) {
			Log.e("FirebaseCrashlytics", android.support.v4.media.b_2.b("Error creating marker: ").append((String) this.target).toString(), e);
		}

		return fileCreatedOrExists;
	}
	/**
	 * For any kind except 10, target becomes a byte buffer with an initial capacity of 512 and
	 * extra a DataOutputStream that writes into it. Kind 10 builds the function registry instead.
	 */
	public BridgeHandler(int kind) {
		super();
		this.kind = kind;
		if (kind != 10) {
			this.target = new ByteArrayOutputStream(512);
			this.extra = new DataOutputStream((ByteArrayOutputStream) target);
			return;
		}
		// Function groups keyed by command code, with a fallback group for unknown calls
		this.target = new HashMap<>();
		// Fallback group that receives calls whose name matches no registered command code.
		this.extra = new CoreFunctions(1);
		// Order matters: registerFunctions uses Map.put, so a later group that declares the same
		// command code replaces the earlier group for that code.
		registerFunctions(new CoreFunctions(0));
		registerFunctions(new LogicFunctions());
		registerFunctions(new MathFunctions());
		registerFunctions(new ControlFunctions());
		registerFunctions(new Response());
		registerFunctions(new ComparisonFunctions());
		registerFunctions(new VariableFunctions());
	}

	/**
	 * The succeeded flag is ignored, so the validatorHtmlLoaded reply is sent whether or not the
	 * load worked. It echoes the id from the incoming message map, and a missing id is sent as
	 * null.
	 */
	@Override
	public void onLoaded(boolean succeeded) {
		HtmlValidator validator = (HtmlValidator) this.target;
		Map message = (Map) this.extra;

		HashMap reply = new HashMap<>();
		reply.put("messageType", "validatorHtmlLoaded");
		reply.put("id", (String) message.get("id"));
		validator.channel.send("sendMessageToNativeJs", reply);
	}
	/**
	 * Each call builds a new GraphComponent with a fresh value from the clock factory in extra.
	 * The graph is passed both as its owner and into a GraphCallback with code 3.
	 */
	@Override
	public Component create() {
		ComponentGraph graph = (ComponentGraph) this.target;
		ComponentFactory clock = (ComponentFactory) this.extra;
		return new GraphComponent(graph.baseContext, clock.create(), graph.requestConfig, graph.eventTracker, graph, new GraphCallback(graph, 3));
	}
	/**
	 * General constructor: stores its arguments as given, with no checks, for the roles that other
	 * constructors do not cover.
	 */
	public BridgeHandler(Object target, Object extra, int kind) {
		super();
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	/**
	 * Resolves the file name held in target against the directory held in extra.
	 */
	public File getMarkerFile() {
		return ((FileDirectory) this.extra).resolve((String) this.target);
	}

	/**
	 * Builds base + path + "?key=" + key. The 5 passed to Capacity.sum is the length of "?key=".
	 * String.valueOf counts a null base or key as the four characters of "null", while a null path
	 * throws at path.length().
	 */
	public String buildKeyedUrl(String path, String key) {
		String baseUrl = (String) this.target;
		int baseLength = String.valueOf(baseUrl).length();
		int pathLength = path.length();
		int keyLength = String.valueOf(key).length();
		StringBuilder builder = new StringBuilder(Capacity.sum(baseLength, 5, pathLength, keyLength));
		return StringJoin.join(builder, baseUrl, path, "?key=", key);
	}

	/**
	 * Checks scope for null first. Any value that is not a FunctionCall comes back unchanged. A
	 * call is looked up by its name, and because registerFunctions keys groups by decimal command
	 * code, a call named "7" reaches the group that declared code 7.
	 */
	public Value evaluateFunctionCall(ScriptContext scope, Value value) {
		Preconditions.checkNotNull(scope);
		if (value instanceof FunctionCall) {
			FunctionCall call = (FunctionCall) value;
			ArrayList<Value> args = call.arguments;
			String callName = call.name;
			Map functions = (Map) this.target;
			// An unknown name goes to the fallback group in extra with the same name, scope and
			// arguments, so that group decides what to do with it.
			FunctionGroup function = functions.containsKey(callName) ? (FunctionGroup) functions.get(callName) : (CoreFunctions) this.extra;
			return function.evaluate(callName, scope, args);
		} else {
			return value;
		}
	}

	/**
	 * Walks the format list in target. For each slot it advances the id source, opens a track of
	 * type 3, checks that the MIME type is CEA-608 or CEA-708, and stores the new track output in
	 * the same index of the extra array.
	 */
	public void addClosedCaptionTracks(TrackRegistry output, TrackIdSource input) {
		for (int i = 0; i < ((SampleOutput[]) this.extra).length; i++) {
			input.advance();
			SampleOutput trackOutput = output.track(input.trackId(), 3);
			StreamFormat adapterFormat = (StreamFormat) ((List) this.target).get(i);
			String sampleMimeType = adapterFormat.sampleMimeType;
			boolean isClosedCaption = "application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType);
			// String.valueOf turns a null MIME type into "null", so the message reads
			// "...provided: null". The bare prefix is used only when the MIME type is empty.
			String mimeText = String.valueOf(sampleMimeType);
			Conditions.checkArgument(isClosedCaption,
					mimeText.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mimeText)
					: new String("Invalid closed caption mime type provided: "));

			// The adapter format's own id is kept when present; otherwise the id comes from the id
			// source.
			String formatId = adapterFormat.id;
			if (formatId == null) {
				formatId = input.formatId();
			}

			// Only the id, MIME type, selection flags, language, accessibility channel and
			// initialization data are copied; every other field of the adapter format is left at
			// the builder's default.
			StreamFormatBuilder builder = new StreamFormatBuilder();
			builder.id = formatId;
			builder.sampleMimeType = sampleMimeType;
			builder.selectionFlags = adapterFormat.selectionFlags;
			builder.language = adapterFormat.language;
			builder.accessibilityChannel = adapterFormat.accessibilityChannel;
			builder.initializationData = adapterFormat.initializationData;
			StreamFormat format = new StreamFormat(builder);
			// The output receives its format before it is stored in the array that
			// dispatchTimestamp reads.
			trackOutput.format(format);
			((SampleOutput[]) this.extra)[i] = trackOutput;
		}

	}

	/**
	 * If the first task succeeded and its Bundle contains "google.messenger", the request is sent
	 * again with the same options. That second task is mapped through ResultMappers.SUCCESS, with
	 * Runnable::run running the mapping on the completing thread. Any other outcome, including
	 * failure, is returned unchanged.
	 */
	@Override
	public Object then(Task task) {
		RpcClient client = (RpcClient) this.target;
		Bundle options = (Bundle) this.extra;
		if (task.isSuccessful()) {
			Bundle result = (Bundle) task.getResult();
			if (result != null && result.containsKey("google.messenger")) {
				task = client.sendRequest(options).onSuccessTask(Runnable::run, ResultMappers.SUCCESS);
			}
		}
		return task;
	}

	/**
	 * Passes the timestamp and payload to SeiConsumer together with the outputs array. Slots stay
	 * null until addClosedCaptionTracks fills them.
	 */
	public void dispatchTimestamp(long timestampUs, ParsableBytes sampleStream) {
		SeiConsumer.consume(timestampUs, sampleStream, (SampleOutput[]) this.extra);
	}
	/**
	 * Keys are the decimal text of each command code, so code 12 becomes "12". A group that
	 * declares several codes is stored once per code.
	 */
	public void registerFunctions(FunctionGroup methodHolder) {
		for (Command command : methodHolder.commands) {
			String key = Integer.valueOf(command.code).toString();
			((Map) this.target).put(key, methodHolder);
		}

	}

	/**
	 * A zzggm thrown by the parser becomes a GeneralSecurityException naming the key class.
	 * sneakyThrow then rethrows it, like any other throwable, without a throws clause.
	 */
	public ProtoMessage parseKeyProto(ProtoBytes serialized) {
		try {
			try {
				return this.getParser().parse(serialized);
			} catch (zzggm e) {
				String name = ((Class) ((KeyHandler) this.target).keyFactory().keyClass).getName();
				throw new GeneralSecurityException(name.length() != 0
						? "Failures parsing proto of type ".concat(name) : new String("Failures parsing proto of type "),
						e);
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Builds a new parser on every call from the key handler's factory and the constant 14.
	 */
	public KeyParser getParser() {
		return new KeyParser(((KeyHandler) this.target).keyFactory(), 14);
	}

	/**
	 * Parses the bytes, then builds a KeyRecord from the handler's type URL, the parsed key's own
	 * serialization (not the input bytes) and the handler's material type. A parse failure
	 * surfaces as "Unexpected proto".
	 */
	public KeyRecord createKeyData(ProtoBytes serialized) throws GeneralSecurityException {
		try {
			ProtoMessage key = this.getParser().parse(serialized);
			KeyRecordBuilder keyData = KeyRecord.newBuilder();
			String typeUrl = ((KeyHandler) this.target).typeUrl();
			// This guard runs before each of the three setters: whenever the builder is marked
			// built, copyOnWrite is called and the flag is cleared before the instance is changed.
			if (keyData.isBuilt) {
				keyData.copyOnWrite();
				keyData.isBuilt = false;
			}
			KeyRecord.setTypeUrl((KeyRecord) keyData.instance, typeUrl);
			ProtoBytes keyValue = key.toBytes();
			if (keyData.isBuilt) {
				keyData.copyOnWrite();
				keyData.isBuilt = false;
			}
			KeyRecord.setValue((KeyRecord) keyData.instance, keyValue);
			int keyMaterialType = ((KeyHandler) this.target).materialType();
			if (keyData.isBuilt) {
				keyData.copyOnWrite();
				keyData.isBuilt = false;
			}
			KeyRecord.setMaterialType((KeyRecord) keyData.instance, keyMaterialType);
			return (KeyRecord) keyData.build();
		} catch (zzggm e) {
			throw new GeneralSecurityException("Unexpected proto", e);
		}
	}

	/**
	 * Rejects a Void primitive class and validates the key before asking the handler to create the
	 * primitive. Every failure is rethrown unchecked.
	 */
	public Object createPrimitive(ProtoMessage key) {
		try {
			// The constructor accepts Void even when the handler does not list it, so Void is
			// refused here, at creation time.
			if (Void.class.equals((Class) this.extra)) {
				throw new GeneralSecurityException("Cannot create a primitive for Void");
			}
			((KeyHandler) this.target).validateKey(key);
			return ((KeyHandler) this.target).createPrimitive(key, (Class) this.extra);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	/**
	 * Sends onError with the message and the action string from extra. Android's JSONObject.put
	 * drops a key whose value is null, and a null holder means nothing is sent.
	 */
	public void dispatchErrorEvent(String message) {
		try {
			JSONObject data =
					new JSONObject()
							.put("message", message)
							.put("action", (String) extra);
			WebViewHolder viewHolder = (WebViewHolder) target;
			if (viewHolder != null) {
				viewHolder.dispatchEvent("onError", data);
			}
		} catch (JSONException e) {
			AdLogger.logError("Error occurred while dispatching error event.", e);
		}
	}

	/**
	 * elapsedRealtime is a monotonic clock since boot, so the event carries the time it was
	 * posted, not the time it is handled. Nothing is posted when target is null, which the
	 * Handler/listener constructor produces when the listener is null.
	 */
	public void postWithTimestamp(Object payload) {
		if ((Handler) this.target != null) {
			long timestamp = SystemClock.elapsedRealtime();
			((Handler) this.target).post(new TimestampedEvent(this, payload, timestamp));
		}
	}

	public void postUpdate(DecodeStats stats) {
		// Taking the lock makes pending writes to the stats visible before they are posted
		synchronized (stats) {
		}

		// Posts a DispatchTask with code 6 that carries this handler object and the stats; nothing
		// is posted without a handler.
		Handler handler = (Handler) this.target;
		if (handler != null) {
			handler.post(new DispatchTask(this, stats, 6, null));
		}
	}

	/**
	 * Requires a non-null WebViewHolder in target; this method has no null check.
	 */
	public void dispatchStateChanged(final String value) {
		try {
			JSONObject data = new JSONObject().put("state", value);
			((WebViewHolder) target).dispatchEvent("onStateChanged", data);
		} catch (JSONException e) {
			AdLogger.logError("Error occurred while dispatching state change.", e);
		}
	}

	/**
	 * Reports the new rectangle as x, y, width and height.
	 */
	public void dispatchSizeChanged(final int x, final int y, final int width, final int height) {
		try {
			JSONObject data =
					new JSONObject()
							.put("x", x)
							.put("y", y)
							.put("width", width)
							.put("height", height);
			((WebViewHolder) target).dispatchEvent("onSizeChanged", data);
		} catch (JSONException e) {
			AdLogger.logError("Error occurred while dispatching size change.", e);
		}
	}

	/**
	 * JSONObject.put rejects a NaN or infinite density with JSONException, so such a value is
	 * logged and no event is sent.
	 */
	public void dispatchScreenInfo(
			final int width,
			final int height,
			final int maxSizeWidth,
			final int maxSizeHeight,
			final float density,
			final int rotation) {
		try {
			JSONObject data =
					new JSONObject()
							.put("width", width)
							.put("height", height)
							.put("maxSizeWidth", maxSizeWidth)
							.put("maxSizeHeight", maxSizeHeight)
							.put("density", density)
							.put("rotation", rotation);
			((WebViewHolder) target).dispatchEvent("onScreenInfoChanged", data);
		} catch (JSONException e) {
			AdLogger.logError("Error occurred while obtaining screen information.", e);
		}
	}

	/**
	 * For kind 2 the text is the remote name, which is null if fetching it failed; every other
	 * kind uses the Object default.
	 */
	@Override
	public String toString() {
		switch (kind) {
			case 2: return (String) target;
			default: return super.toString();
		}
	}
	/**
	 * Kind 8: the output array has one slot per format, and each slot stays null until
	 * addClosedCaptionTracks runs.
	 */
	public BridgeHandler(List tracks) {
		super();
		this.kind = 8;
		this.target = tracks;
		int size = tracks.size();
		SampleOutput[] output = new SampleOutput[size];
		this.extra = output;
	}

	/**
	 * Kind 2: the name is fetched once, here. A RemoteException is logged with an empty message
	 * and the name stays null.
	 */
	public BridgeHandler(RemoteNameSource source) {
		super();
		this.kind = 2;
		this.extra = source;

		String name;
		try {
			name = source.getName();
		} catch (RemoteException e) {
			AdLogger.logError("", e);
			name = null;
		}

		this.target = name;
	}
	/**
	 * Kind 6: the primitive class must be one the handler supports, or Void; anything else throws
	 * IllegalArgumentException before either field is set.
	 */
	public BridgeHandler(KeyHandler keyManager, Class primitiveClass) {
		super();
		this.kind = 6;
		if (!keyManager.supportedPrimitives().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
			String message = String.format("Given internalKeyMananger %s does not support primitive class %s", keyManager.toString(), primitiveClass.getName());
			throw new IllegalArgumentException(message);
		} else {
			this.target = keyManager;
			this.extra = primitiveClass;
		}
	}
	/**
	 * Kind 7: the handler is kept only when a listener is given, so without a listener
	 * postWithTimestamp and postUpdate post nothing.
	 */
	public BridgeHandler(Handler anrHandler, PlaybackListener anrDetector) {
		this.kind = 7;
		this.target = anrDetector == null ? null : anrHandler;
		this.extra = anrDetector;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At call sites T is inferred as RuntimeException, so this unchecked cast lets a checked
		// throwable escape. The declared return type only lets callers write "throw
		// sneakyThrow(e)".
		throw (T) thrown;
	}
}
