/*
 * Static helpers that each show one long-duration toast, mostly built from string resources. Some
 * append a count or a random emoji from JapaneseEmojis. BunchError also centres its text when the
 * toast exposes its default view.
 */
package com.lorvivo.kissmarrykillanime.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivo.kissmarrykillanime.R;

public class Toaster
{
    public static void BillingError(Context context)
    {
        Toast.makeText(context, "This action is not available now. We are sorry.", Toast.LENGTH_LONG)
             .show();
    }
    public static void BunchError(Context context)
    {
        // JapaneseEmojis.next starts with a newline, so the emoji appears on a second line under
        // the message.
        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.game_progress_complete) + JapaneseEmojis.next(), Toast.LENGTH_LONG);
        // getView can return null, for example for text toasts on newer Android versions. Both
        // lookups are guarded, and in that case the text keeps its default alignment.
        View view = toast.getView();
        if (view != null)
        {
            TextView textView = view.findViewById(android.R.id.message);
            if (textView != null)
                textView.setGravity(Gravity.CENTER);
        }
        toast.show();
    }
    public static void FilterApply(Context context, int size)
    {
        // The count follows a single space, so a size of 12 shows the filter message followed by "
        // 12".
        Toast.makeText(context, context.getResources().getString(R.string.filter_apply_msg) + " " + size, Toast.LENGTH_LONG)
             .show();
    }
    public static void PremiumActivated(Context context)
    {
        Toast.makeText(context, context.getResources().getString(R.string.premium_enable_toast), Toast.LENGTH_LONG)
             .show();
    }
    public static void PremiumBadgeClick(Context context, long diff)
    {
        // diff is passed as the format argument of the premium_badge_toast resource string.
        Toast.makeText(context, context.getResources().getString(R.string.premium_badge_toast, diff), Toast.LENGTH_LONG)
             .show();
    }
    public static void ServerError(Context context)
    {
        Toast.makeText(context, context.getResources().getString(R.string.splash_server_error), Toast.LENGTH_LONG)
             .show();
    }
    public static void StatisticClear(Context context)
    {
        Toast.makeText(context, context.getResources().getString(R.string.game_progress_clear), Toast.LENGTH_LONG)
             .show();
    }
    public static void UserAnswerError(Context context)
    {
        Toast.makeText(context, context.getResources().getString(R.string.game_error_actions_duplicate), Toast.LENGTH_LONG)
             .show();
    }
    public static void SuggestionSent(Context context)
    {
        // A space and then the newline from next() come before the emoji, so the space ends the
        // first line.
        Toast.makeText(context, context.getResources().getString(R.string.splash_settings_add_suggestion_sent) + " " + JapaneseEmojis.next(), Toast.LENGTH_LONG)
             .show();
    }
    public static void SuggestionError(Context context)
    {
        Toast.makeText(context, context.getResources().getString(R.string.splash_settings_add_suggestion_error), Toast.LENGTH_LONG)
              .show();
    }
}
