/*
 * Stand-in for the horizontalcalendar library, which no registry here serves: shows every day
 * from the start date to the end date in a HorizontalCalendarView, a few at a time, and tells
 * the listener which day is tapped.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HorizontalCalendar {

    private final Builder builder;
    private final List<Date> dates = new ArrayList<>();
    private HorizontalCalendarListener calendarListener;
    private int selectedPosition = -1;

    private HorizontalCalendar(Builder builder) {
        this.builder = builder;
        Calendar day = Calendar.getInstance();
        day.setTime(builder.startDate);
        while (!day.getTime().after(builder.endDate)) {
            dates.add(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        HorizontalCalendarView view = (HorizontalCalendarView) builder.activity.findViewById(builder.viewId);
        view.setLayoutManager(new LinearLayoutManager(builder.activity, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(new DaysAdapter());
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout day = new LinearLayout(parent.getContext());
            day.setOrientation(LinearLayout.VERTICAL);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, 8, 0, 8);
            int width = parent.getResources().getDisplayMetrics().widthPixels / builder.datesNumberOnScreen;
            day.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            float[] sizes = {builder.dayNameTextSize, builder.dayNumberTextSize, builder.monthTextSize};
            for (float size : sizes) {
                TextView text = new TextView(parent.getContext());
                text.setTextSize(size);
                text.setGravity(Gravity.CENTER);
                day.addView(text);
            }
            return new RecyclerView.ViewHolder(day) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int dayPosition) {
            Date date = dates.get(dayPosition);
            LinearLayout day = (LinearLayout) holder.itemView;
            String[] formats = {builder.dayNameFormat, builder.dayNumberFormat, builder.monthFormat};
            boolean[] shown = {builder.showDayName, true, builder.showMonthName};
            for (int i = 0; i < formats.length; i++) {
                TextView text = (TextView) day.getChildAt(i);
                text.setText(new SimpleDateFormat(formats[i]).format(date));
                text.setVisibility(shown[i] ? View.VISIBLE : View.GONE);
                text.setTextColor(dayPosition == selectedPosition ? Color.WHITE : Color.DKGRAY);
            }
            day.setBackgroundColor(dayPosition == selectedPosition ? Color.rgb(21, 101, 192) : Color.TRANSPARENT);
            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = dayPosition;
                    notifyDataSetChanged();
                    if (calendarListener != null) {
                        calendarListener.onDateSelected(dates.get(dayPosition), dayPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    public static class Builder {

        private final Activity activity;
        private final int viewId;
        private Date startDate, endDate;
        private int datesNumberOnScreen = 5;
        private String dayNameFormat = "EEE", dayNumberFormat = "dd", monthFormat = "MMM";
        private float monthTextSize = 14f, dayNumberTextSize = 24f, dayNameTextSize = 14f;
        private boolean showDayName = true, showMonthName = true;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder startDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        public Builder dayNameFormat(String dayNameFormat) {
            this.dayNameFormat = dayNameFormat;
            return this;
        }

        public Builder dayNumberFormat(String dayNumberFormat) {
            this.dayNumberFormat = dayNumberFormat;
            return this;
        }

        public Builder monthFormat(String monthFormat) {
            this.monthFormat = monthFormat;
            return this;
        }

        public Builder textSize(float monthTextSize, float dayNumberTextSize, float dayNameTextSize) {
            this.monthTextSize = monthTextSize;
            this.dayNumberTextSize = dayNumberTextSize;
            this.dayNameTextSize = dayNameTextSize;
            return this;
        }

        public Builder showDayName(boolean showDayName) {
            this.showDayName = showDayName;
            return this;
        }

        public Builder showMonthName(boolean showMonthName) {
            this.showMonthName = showMonthName;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
