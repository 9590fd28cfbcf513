/*
 * Text field for a day/month/year date that is either typed, with a mask watcher and a
 * ten-character limit, or chosen from a DatePickerDialog opened by the calendar icon. Opening the
 * picker first parses the typed text, accepting slashed or eight-digit input and rewriting
 * eight-digit input with slashes. The picker then starts on that date, or on today if the text
 * does not parse, and a picked date is formatted back into the field. isDate and
 * getDateTimeFormatString read the current text, not the stored calendar.
 */
package com.ixdaren.android.widgets.texts;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.DatePicker;

import com.ixdaren.android.utility.DateMaskTextWatcher;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.syretra.android.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date input with a calendar picker icon
 */
@SuppressWarnings("unused")
public class DateEditText extends AbstractRightIconEditText {

  /**
   * Display format; its length, 10, is also the input length limit.
   */
  private static final String pattern = "dd/MM/yyyy";
  /**
   * Accepted form with no separators, e.g. "25121999", which parseDateInput rewrites as
   * "25/12/1999".
   */
  private static final String lazyPattern = "ddMMyyyy";

  //initial value
  private Calendar calendar = null;

  /**
   * monthOfYear is zero-based like Calendar.MONTH, so it is passed on unchanged.
   */
  DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
      onPickDate(year, monthOfYear, dayOfMonth);
    }
  };

  public DateEditText(Context context) {
    super(context);
    // A view built in code is not inflated, so onFinishInflate does not run and initUi is called
    // here; the other constructors rely on onFinishInflate.
    initUi();
  }

  public DateEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DateEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Initiate UI
   */
  @Override
  public void initUi() {
    initRightIcon();
    setFilters(new InputFilter[]{new InputFilter.LengthFilter(pattern.length())});
    setLongClickable(false);
    this.addTextChangedListener(new DateMaskTextWatcher());
  }

  /**
   * Show the date picker, starting at the entered date or today
   */
  private void onClickCalendarIcon() {
    dismissKeypad();
    // Refreshes calendar from the current text; unparseable text leaves calendar null, so the
    // picker opens on today.
    parseDateInput();

    int year;
    int month;
    int day;

    if (calendar == null) {
      Calendar c = Calendar.getInstance();
      year = c.get(Calendar.YEAR);
      month = c.get(Calendar.MONTH);
      day = c.get(Calendar.DAY_OF_MONTH);

    } else {
      year = calendar.get(Calendar.YEAR);
      month = calendar.get(Calendar.MONTH);
      day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateSetListener, year, month, day);
    datePickerDialog.show();
  }

  /**
   * @param year        year
   * @param monthOfYear month of year
   * @param dayOfMonth  day of month
   */
  private void onPickDate(int year, int monthOfYear, int dayOfMonth) {
    // A fresh instance keeps the current time of day, which the day/month/year pattern leaves out
    // of the text.
    if (calendar == null)
      calendar = Calendar.getInstance();

    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, monthOfYear);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

    String dateStr = DateTimeUtil.buildDateString(calendar, pattern);
    this.setText(dateStr);
    // Moves the cursor after the new date.
    this.setSelection(this.length());
  }

  @Override
  void onTouchRightIcon() {
    onClickCalendarIcon();
  }

  /**
   * parse date value
   */
  private void parseDateInput() {
    String dateStr = getText().toString();

    // A null result means the text did not match; it replaces any date picked earlier.
    calendar = DateTimeUtil.parseCalendar(pattern, dateStr);
    if (calendar == null) {
      calendar = DateTimeUtil.parseCalendar(lazyPattern, getText().toString());

      if (calendar != null) {
        dateStr = DateTimeUtil.buildDateString(calendar, pattern);
        this.setText(dateStr);
      }
    }
  }

  public boolean isDate() {
    Editable s = getText();
    if (s == null)
      return false;

    String ps = getText().toString();
    if (JavaUtil.isEmptyStr(ps))
      return false;

    // Both patterns are tried, and the date must be strictly after DateTimeUtil.DATE_1900 to
    // count.
    Date d = JavaUtil.parseDate(ps, pattern, lazyPattern);
    return d != null && d.after(DateTimeUtil.DATE_1900);
  }

  @Override
  int getRightIconDrawRes() {
    return R.drawable.ic_menu_my_calendar;
  }

  /**
   * @return formatted date time string
   */
  public String getDateTimeFormatString() {
    Editable s = this.getText();
    if (s == null)
      return null;

    // Appends a fixed midnight time part to whatever getYearMonthDayFormat returns for the text.
    return DateTimeUtil.getYearMonthDayFormat(s.toString()) + "T00:00:00";
  }
}
