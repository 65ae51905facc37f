package com.cydenix.ui;

import com.component.OnStringValueListener;

class SectionSelectListener implements OnStringValueListener {
   final AddressList list;

   SectionSelectListener(AddressList list) {
      this.list = list;
   }

   @Override
   public void onValueSet(String selectedIndex) {
      if(this.list.personListView.getCount() > 0) {
         // Jumps to the position for the section named by the first character. The value must be
         // non-empty, and -1 means there is no such section.
         int index = this.list.personAdapter.getPositionForSection(selectedIndex.charAt(0));
         if(index != -1) {
            this.list.personListView.setSelection(index);
         }
      }

   }
}
