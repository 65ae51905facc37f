package com.cydenix.ui;

/**
 * 搜索人员: filters a person list as the search text changes; the address book and the
 * subordinate picker each have their own constructor.
 */
class PersonSearchTextWatcher extends SearchTextWatcher {

    private AddressList addressList;
    private LL_Person llPerson;

    /** For UserSearchTextWatcher, which filters its own screens' lists. */
    PersonSearchTextWatcher() {
    }

    PersonSearchTextWatcher(AddressList owner) {
        addressList = owner;
    }

    PersonSearchTextWatcher(LL_Person owner) {
        llPerson = owner;
    }

    @Override
    void filter(String text) {
        if (addressList != null) {
            addressList.filterPersonList(text);
        }
        if (llPerson != null) {
            llPerson.filterPersons(text);
        }
    }
}
