package cn.belrilia.dy.dy.framework;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The JSON date format (spring.jackson.date-format): writes and reads yyyy-MM-dd HH:mm:ss, and also
 * reads the yyyy-MM-dd form that the query params document, as the start of that day.
 */
public class DayOrSecondDateFormat extends SimpleDateFormat {

    public DayOrSecondDateFormat() {
        super("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        Date date = super.parse(text, pos);
        if (date != null) {
            return date;
        }
        // A fresh day format is created on each call, so the fallback shares no parse state. It
        // uses this format's time zone, so 2024-05-01 reads as midnight in that zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        dayFormat.setTimeZone(getTimeZone());
        // The failed full parse left an error index, and clearing it lets the day parse alone
        // decide the result.
        pos.setErrorIndex(-1);
        return dayFormat.parse(text, pos);
    }
}
