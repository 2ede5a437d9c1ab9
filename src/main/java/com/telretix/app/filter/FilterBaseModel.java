package com.telretix.app.filter;

/** What the filter sheet offers to choose: a category, a sub-category, a subject or a sort order. */
public class FilterBaseModel {
}
