package com.prirevik.voxelgo.go_ui.dialogs;

/** Filter options for list-based displays (friends vs guild). */
final class ListFilter {
    /**
     * Values stored in GiftRecipientPanel.filter; refresh() treats anything other than FILTER_ALL
     * as the guild list.
     */
    public static final int FILTER_ALL = 1;
    public static final int FILTER_OTHER = 2;
    private static final int[] VALUES = new int[]{FILTER_ALL, FILTER_OTHER};

    protected ListFilter() {
    }
}
