package com.cydenix.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The image paths picked for the comment being written, shared by the screens that write one.
 */
class FragmentComment {

	static final List<String> IMAGE_PATH_LIST = new ArrayList<String>();
}
