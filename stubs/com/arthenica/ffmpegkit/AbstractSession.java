// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.AbstractSession: the state, return code and log of one
// ffmpeg or ffprobe run (the runs themselves go to Debian's binaries, see FFmpegKitConfig).
package com.arthenica.ffmpegkit;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AbstractSession {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    public final long sessionId;
    public final String[] arguments;
    public final Date createTime;
    public volatile SessionState state;
    public volatile Date startTime;
    public volatile Date endTime;
    public volatile ReturnCode returnCode;
    public volatile String failStackTrace;
    private final StringBuffer logs = new StringBuffer();

    protected AbstractSession(String[] arguments) {
        this.sessionId = sessionIdGenerator.getAndIncrement();
        this.arguments = arguments;
        this.createTime = new Date();
        this.state = SessionState.CREATED;
        FFmpegKitConfig.addSession(this);
    }

    public long getSessionId() { return sessionId; }
    public String[] getArguments() { return arguments; }
    public String getCommand() { return FFmpegKitConfig.argumentsToString(arguments); }
    public Date getCreateTime() { return createTime; }
    public Date getStartTime() { return startTime; }
    public Date getEndTime() { return endTime; }
    public SessionState getState() { return state; }
    public ReturnCode getReturnCode() { return returnCode; }
    public String getFailStackTrace() { return failStackTrace; }

    public long getDuration() {
        Date start = startTime;
        Date end = endTime;
        return start != null && end != null ? end.getTime() - start.getTime() : 0;
    }

    /** Every line the run printed (stdout, then stderr lines as they came). */
    public String getAllLogsAsString() { return logs.toString(); }

    public String getOutput() { return getAllLogsAsString(); }

    /** Output is read to its end before a run returns, so nothing is left in transmit once it has ended. */
    public void waitForAsynchronousMessagesInTransmit(int timeout) {
        long until = System.currentTimeMillis() + timeout;
        while (thereAreAsynchronousMessagesInTransmit() && System.currentTimeMillis() < until) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public boolean thereAreAsynchronousMessagesInTransmit() {
        return state == SessionState.RUNNING;
    }

    void appendLog(String line) {
        logs.append(line).append('\n');
    }

    void startRunning() {
        state = SessionState.RUNNING;
        startTime = new Date();
    }

    void complete(ReturnCode code) {
        returnCode = code;
        endTime = new Date();
        state = SessionState.COMPLETED;
    }

    void fail(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        failStackTrace = writer.toString();
        endTime = new Date();
        state = SessionState.FAILED;
    }
}
