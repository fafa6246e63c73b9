// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKitConfig. The library's native calls are answered by
// running Debian's ffmpeg and ffprobe (ffmpeg.path / ffprobe.path system properties, default /usr/bin) with the
// same arguments; their output becomes the session log, and ffmpeg's progress lines become Statistics.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKitConfig {
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)(k|Ki)B");
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?)(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)kbits/s");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([\\d.]+)x");

    private static volatile StatisticsCallback globalStatisticsCallback;
    private static final Map<Long, AbstractSession> sessions = new ConcurrentHashMap<>();
    private static final Map<Long, Process> processes = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> cancelled = new ConcurrentHashMap<>();

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        globalStatisticsCallback = statisticsCallback;
    }

    static void addSession(AbstractSession session) {
        sessions.put(session.getSessionId(), session);
    }

    public static AbstractSession getSession(long sessionId) {
        return sessions.get(sessionId);
    }

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arguments.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(arguments[i]);
        }
        return builder.toString();
    }

    /** Runs ffmpeg for the session and returns its exit code (255 when cancelled). */
    public static int nativeFFmpegExecute(long sessionId, String[] arguments) {
        return run(sessionId, binary("ffmpeg"), arguments, true);
    }

    /** Runs ffprobe for the session and returns its exit code. */
    public static int nativeFFprobeExecute(long sessionId, String[] arguments) {
        return run(sessionId, binary("ffprobe"), arguments, false);
    }

    public static void nativeFFmpegCancel(long sessionId) {
        cancelled.put(sessionId, Boolean.TRUE);
        Process process = processes.get(sessionId);
        if (process != null) {
            process.destroy();
        }
    }

    /** Runs an FFmpegSession to its end: RUNNING, then COMPLETED with the return code, or FAILED. */
    static void ffmpegExecute(FFmpegSession session) {
        session.startRunning();
        try {
            int code = nativeFFmpegExecute(session.getSessionId(), session.getArguments());
            session.complete(new ReturnCode(code));
        } catch (RuntimeException e) {
            session.fail(e);
        }
    }

    private static String binary(String name) {
        String path = System.getProperty(name + ".path");
        if (path != null) {
            return path;
        }
        File usrBin = new File("/usr/bin/" + name);
        return usrBin.exists() ? usrBin.getPath() : name;
    }

    private static int run(long sessionId, String binary, String[] arguments, boolean statistics) {
        AbstractSession session = sessions.get(sessionId);
        List<String> command = new ArrayList<>();
        command.add(binary);
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
        } catch (IOException e) {
            throw new RuntimeException("Cannot run " + binary, e);
        }
        processes.put(sessionId, process);
        try {
            Thread out = reader(process.getInputStream(), session, sessionId, false);
            Thread err = reader(process.getErrorStream(), session, sessionId, statistics);
            out.start();
            err.start();
            int code = process.waitFor();
            out.join();
            err.join();
            return cancelled.remove(sessionId) != null ? ReturnCode.CANCEL : code;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return ReturnCode.CANCEL;
        } finally {
            processes.remove(sessionId);
        }
    }

    private static Thread reader(InputStream stream, AbstractSession session, long sessionId, boolean statistics) {
        return new Thread(() -> {
            // ffmpeg ends its progress lines with '\r', so both '\r' and '\n' end a line.
            StringBuilder line = new StringBuilder();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                int c;
                while ((c = in.read()) != -1) {
                    if (c == '\n' || c == '\r') {
                        if (line.length() > 0) {
                            onLine(line.toString(), session, sessionId, statistics);
                            line.setLength(0);
                        }
                    } else {
                        line.append((char) c);
                    }
                }
                if (line.length() > 0) {
                    onLine(line.toString(), session, sessionId, statistics);
                }
            } catch (IOException ignored) {
                // the process ended
            }
        }, "ffmpeg-kit-" + sessionId);
    }

    private static void onLine(String line, AbstractSession session, long sessionId, boolean statistics) {
        if (session != null) {
            session.appendLog(line);
        }
        StatisticsCallback callback = globalStatisticsCallback;
        if (!statistics || callback == null || !line.contains("time=")) {
            return;
        }
        Matcher time = TIME.matcher(line);
        if (!time.find()) {
            return;
        }
        double seconds = Integer.parseInt(time.group(2)) * 3600 + Integer.parseInt(time.group(3)) * 60
                + Double.parseDouble(time.group(4));
        int timeMs = time.group(1).isEmpty() ? (int) Math.round(seconds * 1000) : 0;
        Matcher frame = FRAME.matcher(line);
        Matcher size = SIZE.matcher(line);
        Matcher bitrate = BITRATE.matcher(line);
        Matcher speed = SPEED.matcher(line);
        callback.apply(new Statistics(
                sessionId,
                frame.find() ? Integer.parseInt(frame.group(1)) : 0,
                timeMs,
                size.find() ? Long.parseLong(size.group(1)) * 1024 : 0,
                bitrate.find() ? Double.parseDouble(bitrate.group(1)) : 0,
                speed.find() ? Double.parseDouble(speed.group(1)) : 0));
    }
}
