package com.telretec.triple;

/**
 * Binding variable ids. The values are the ids the binding classes test in setVariable,
 * notifyPropertyChanged and onFieldChange; several names share one id where callers use different
 * names for the same variable. Names no binding class tests get ids of their own (105 and up).
 * Other packages (app, app.di2, resources ...) import subclasses of this class.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionHandler = 31;

  public static final int activityUiModel = 1;

  public static final int autoPlayStateProvider = 100;

  public static final int clusterTotalCount = 11;

  public static final int data = 58;

  public static final int date = 103;

  public static final int dimmed = 16;

  public static final int eventHandler = 31;

  public static final int feed = 24;

  public static final int feedImage = 39;

  public static final int filter = 12;

  public static final int handler = 31;

  public static final int hasWeatherText = 35;

  public static final int hourly = 38;

  public static final int image = 49;

  public static final int indicatorIndex = 64;

  public static final int isFirst = 33;

  public static final int isInCard = 32;

  public static final int item = 49;

  public static final int itemWidth = 104;

  public static final int label = 90;

  public static final int layoutResId = 64;

  public static final int listener = 31;

  public static final int model = 58;

  public static final int notifier = 31;

  public static final int placeholder = 34;

  public static final int position = 64;

  public static final int post = 49;

  public static final int presenter = 94;

  public static final int query = 60;

  public static final int ratingHandler = 69;

  public static final int removeMarginLeft = 67;

  public static final int replyText = 66;

  public static final int searchable = 25;

  public static final int selected = 27;

  public static final int selectedFilter = 14;

  public static final int selectedIndex = 52;

  public static final int selector = 58;

  public static final int showSpotPrice = 80;

  public static final int spanCount = 83;

  public static final int sub = 109;

  public static final int tab = 49;

  public static final int tag = 49;

  public static final int text = 86;

  public static final int timeZone = 88;

  public static final int title = 98;

  public static final int tripDescExperiment = 45;

  public static final int type = 93;

  public static final int uiCallbacks = 31;

  public static final int uiModel = 54;

  public static final int userName = 95;

  public static final int viewModel = 49;

  public static final int visibility = 100;

  public static final int vm = 101;
}
