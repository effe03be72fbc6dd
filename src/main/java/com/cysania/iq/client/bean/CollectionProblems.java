/*
 * Declares an empty class with no fields, methods or state.
 */
package com.cysania.iq.client.bean;

public class CollectionProblems {

}
