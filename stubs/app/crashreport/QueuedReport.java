// Stand-in for Crashlytics' report with its session id (CrashlyticsReportWithSessionId; firebase-crashlytics, not
// served) under the code's name: the report's id and the file it was read from (app/listeners/CallbackHandler kind 8).
package app.crashreport;

import java.io.File;

public class QueuedReport {
    private final String reportId;
    private final File file;

    public QueuedReport(String reportId, File file) {
        this.reportId = reportId;
        this.file = file;
    }

    public String getReportId() {
        return reportId;
    }

    public File getFile() {
        return file;
    }
}
