/*
 * Stand-in for the horizontalcalendar library, which no registry here serves: the view a layout
 * places, a horizontal strip of days that HorizontalCalendar fills.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        // Passes attrs only to RecyclerView, unlike the library view, which also reads its styling
        // attributes.
        super(context, attrs);
    }
}
