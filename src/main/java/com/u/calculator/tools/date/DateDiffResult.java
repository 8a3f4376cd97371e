package com.u.calculator.tools.date;

/**
 * The texts of one date interval, filled by DateUtils.buildDateDiff and read by the interval
 * page: days ("60天"), workdays, weeks and days ("8周4天"), months and days ("2月0天"), years,
 * months and days ("0年2月0天"), hours and minutes ("1440小时0分钟") and minutes ("86400分钟").
 */
public class DateDiffResult {

    private String days;
    private String workdays;
    private String weeksAndDays;
    private String monthsAndDays;
    private String yearsMonthsDays;
    private String hoursAndMinutes;
    private String minutes;

    public void setDays(String days) {
        this.days = days;
    }

    public void setWorkdays(String workdays) {
        this.workdays = workdays;
    }

    public void setWeeksAndDays(String weeksAndDays) {
        this.weeksAndDays = weeksAndDays;
    }

    public void setMonthsAndDays(String monthsAndDays) {
        this.monthsAndDays = monthsAndDays;
    }

    public void setYearsMonthsDays(String yearsMonthsDays) {
        this.yearsMonthsDays = yearsMonthsDays;
    }

    public void setHoursAndMinutes(String hoursAndMinutes) {
        this.hoursAndMinutes = hoursAndMinutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getDays() {
        return days;
    }

    /**
     * The workdays (Monday to Friday) in the interval.
     */
    public String getWorkdays() {
        return workdays;
    }

    public String getWeeks() {
        return weeksAndDays;
    }

    public String getMonths() {
        return monthsAndDays;
    }

    public String getYears() {
        return yearsMonthsDays;
    }

    public String getHours() {
        return hoursAndMinutes;
    }

    public String getMinutes() {
        return minutes;
    }
}
