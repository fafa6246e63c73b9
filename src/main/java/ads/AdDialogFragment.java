package ads;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obretia.minovan.R;

import app.listeners.ActionClickListener;
import app.listeners.ToolbarClickListener;

/**
 * The rewarded-ad offer shown when no advanced crops are left today: a countdown to the ad, which
 * "Watch now" skips; when it ends the listener is asked to show the ad. Cancelling tells the
 * listener the ad was skipped. Arguments: "rewardAmount" (crops the ad gives), "rewardType".
 */
public class AdDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public CountDownTimer countDownTimer;
    public AdRewardListener rewardListener;

    public interface AdRewardListener {
        void onAdShowing();

        void onAdSkipped();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad_countdown, container, false);
        int rewardAmount = requireArguments().getInt("rewardAmount", 1);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(getString(R.string.no_crops_left, rewardAmount));
        TextView countdown = view.findViewById(R.id.tvCountdown);
        ((Button) view.findViewById(R.id.btnWatch)).setOnClickListener(new ActionClickListener(this, 1));
        ((Button) view.findViewById(R.id.btnCancel)).setOnClickListener(new ToolbarClickListener(this, 1));
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText(getString(R.string.ad_starts_in, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
                if (rewardListener != null) {
                    rewardListener.onAdShowing();
                }
            }
        };
        countDownTimer.start();
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        countDownTimer.cancel();
        if (rewardListener != null) {
            rewardListener.onAdSkipped();
        }
    }
}
