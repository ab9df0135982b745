/*
 * Builds one ImageView per avatar resource into a grid and tracks which one was tapped. Each
 * view's click handler stores its index as selectedPosition, fades every grid child except that
 * index and tells the listener. The static lookups turn a saved position back into a drawable.
 */
package app.shared.core.viewmodel;

import android.content.Context;
import android.widget.ImageView;

import androidx.gridlayout.widget.GridLayout;

import com.solsalia.connect4.R;

/**
 * Fills a grid with the avatars to choose from. A tap selects one, which then stands out from the
 * others, and reports its position; the position is what PlayerPrefs saves.
 */
public class AvatarPicker {

    public interface AvatarSelectionListener {
        void onAvatarSelected(int position);
    }

    private static final int[] AVATARS = {
            R.drawable.avatar_0,
            R.drawable.avatar_1,
            R.drawable.avatar_2,
            R.drawable.avatar_3,
            R.drawable.avatar_4,
            R.drawable.avatar_5,
    };
    // How an avatar that is not selected is faded while another one is.
    private static final float UNSELECTED_ALPHA = 0.3f;

    private int selectedPosition = -1;

    public AvatarPicker(GridLayout grid, AvatarSelectionListener listener) {
        // Converts 8 dp to pixels; at density 2.0 the padding is 16 px on each side.
        int padding = (int) (8 * grid.getResources().getDisplayMetrics().density);
        for (int i = 0; i < AVATARS.length; i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            ImageView avatar = new ImageView(grid.getContext());
            avatar.setImageResource(AVATARS[i]);
            avatar.setPadding(padding, padding, padding, padding);
            avatar.setOnClickListener(view -> {
                selectedPosition = position;
                // The child index is matched to the avatar position, so the grid must be empty
                // before this constructor adds its six views.
                for (int child = 0; child < grid.getChildCount(); child++) {
                    grid.getChildAt(child).setAlpha(child == position ? 1f : UNSELECTED_ALPHA);
                }
                listener.onAvatarSelected(position);
            });
            grid.addView(avatar);
        }
    }

    /**
     * The position of the selected avatar, or -1 until one is tapped.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public static int getAvatarDrawable(int position) {
        // Position must be 0 to 5; -1 from getSelectedPosition or any larger value throws
        // ArrayIndexOutOfBoundsException.
        return AVATARS[position];
    }

    /**
     * The avatar of a player who has not chosen one: the AI, a friend on this device, or a nearby
     * friend who sent none.
     */
    public static int getDefaultAvatarDrawable(Context context) {
        return R.drawable.avatar_default;
    }
}
