// Stand-in for Crashlytics' DataTransport report sender (firebase-crashlytics, not served) under the code's name
// (app/listeners/CallbackHandler's kind 8 continues its enqueue task; type only).
package app.crashreport;

public class ReportSender {
}
