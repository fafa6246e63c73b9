/*
 * Keeps the two bottom navigation buttons in step with the current destination: on every change,
 * the button for the fragment now shown gets its active icon and the other gets its plain icon.
 */
package app.home.callbacks;

import android.os.Bundle;
import android.widget.ImageButton;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.home.HomeActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import checks.Preconditions;

public final class NavButtonsDestinationListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;

    public NavButtonsDestinationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        HomeActivity this$0 = this.activity;
        int i = HomeActivity.CLASS_INIT;

        Preconditions.checkNotNullParameter(this$0, "this$0");
        Preconditions.checkNotNullParameter(destination, "destination");

        // Compared against both fragment ids, so any other destination sets both buttons to their
        // plain icons.
        int id = destination.getId();
        ImageButton btnMyPack = (ImageButton) this$0.findViewById(R.id.btnMyPack);
        // Throws if the activity's layout lacks either button.
        Preconditions.checkNotNull(btnMyPack);
        btnMyPack.setImageResource(id == R.id.myPackFragment ? R.drawable.ic_user_active : R.drawable.ic_user);

        ImageButton btnSearch = (ImageButton) this$0.findViewById(R.id.btnSearch);
        Preconditions.checkNotNull(btnSearch);
        btnSearch.setImageResource(id == R.id.searchFragment ? R.drawable.ic_explore_active : R.drawable.ic_explore);
    }
}
