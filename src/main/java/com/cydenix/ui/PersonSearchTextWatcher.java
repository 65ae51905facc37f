package com.cydenix.ui;

import java.util.function.Consumer;

/**
 * 搜索人员: filters a person list as the search text changes; the address book and the
 * subordinate picker each have their own constructor.
 */
class PersonSearchTextWatcher extends SearchTextWatcher {

    PersonSearchTextWatcher(AddressList owner) {
        super(owner::filterPersonList);
    }

    PersonSearchTextWatcher(LL_Person owner) {
        super(owner::filterPersons);
    }

    PersonSearchTextWatcher(Consumer<String> filter) {
        super(filter);
    }
}
