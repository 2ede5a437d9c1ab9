/*
 * Declares an empty model class with no fields and no methods.
 */
package com.telretix.app.Teacher.Model;

public class StudentPreference {
}
