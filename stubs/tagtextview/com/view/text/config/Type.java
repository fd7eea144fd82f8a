// Stand-in for TagTextView (not served): only the members this app calls.
package com.view.text.config;

/**
 * What a tag shows: a picture or a framed text.
 */
public enum Type {
    IMAGE,
    TEXT
}
