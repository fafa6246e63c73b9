/*
 * Schedules and cancels exact wake-up alarms for work items through AlarmManager, keeping one
 * stable integer alarm id per work spec id. setAlarm looks up a stored id for the work spec and
 * reuses it when present. Otherwise it takes the next id from a persisted counter and records the
 * pair; both paths end in setExactAlarm. cancelAlarm and setExactAlarm build the same
 * PendingIntent from the alarm id and the intent for the work spec, so an alarm set by one can be
 * found and cancelled by the other.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

public class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * FLAG_NO_CREATE makes getService return null instead of creating a PendingIntent when none
     * matches this alarm id and intent, so when no alarm was set nothing is cancelled and nothing
     * is logged.
     */
    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = PendingIntent.getService(
                context,
                alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (intent != null && alarmManager != null) {
            Logger.get().debug(TAG, String.format(
                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId,
                    alarmId));
            alarmManager.cancel(intent);
        }
    }

    public static void setAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId,
            long triggerAt) {

        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdInfoDao = (SystemIdInfoDao) workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);

        // Cancel existing, if any.
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAt);
        } else {
            int alarmId;

            // The class lock and the database transaction together keep two callers from reading
            // the same stored counter value and handing out one id twice.
            synchronized (IdGenerator.class) {
                // Fetch the next available ID from the pool.
                workDatabase.beginTransaction();
                try {
                    PreferenceDao preferenceDao = workDatabase.preferenceDao();
                    Long lastId = ((PreferenceDao_Impl) preferenceDao).getLongValue("next_alarm_manager_id");
                    // Example: a stored 41 gives alarm id 41 and stores 42; no stored value gives
                    // 0 and stores 1.
                    alarmId = lastId != null ? lastId.intValue() : 0;

                    // At Integer.MAX_VALUE the counter wraps to 0 instead of overflowing to a
                    // negative id.
                    int nextId = (alarmId == Integer.MAX_VALUE) ? 0 : alarmId + 1;
                    ((PreferenceDao_Impl) preferenceDao).insertPreference(new Preference("next_alarm_manager_id", nextId));
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }

            // The mapping is written after the transaction, so later calls for this work spec take
            // the reuse branch above.
            systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    public static void setExactAlarm(
            Context context,
            String workSpecId,
            int alarmId,
            long triggerAt) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras, and using
        // the alarm id as the request code keeps alarms for different work specs apart.
        PendingIntent intent = PendingIntent.getService(
                context,
                alarmId,
                androidx.work.impl.background.systemalarm.a_2.b(context, workSpecId),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device; with no
            // AlarmManager available no alarm is set.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, intent);
        }
    }
}
