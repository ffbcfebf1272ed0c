/*
 * Stand-in for the horizontalcalendar library, which no registry here serves: told of the day
 * that is tapped in a HorizontalCalendar.
 */
package devs.mulham.horizontalcalendar;

import java.util.Date;

public interface HorizontalCalendarListener {

    void onDateSelected(Date date, int position);
}
