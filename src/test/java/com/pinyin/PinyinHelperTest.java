package com.pinyin;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.app.model.RecordModel;
import com.app.model.RecordRemarkComparator;

/** The letter index of the contact lists: first pinyin letter, "#" for anything else. */
public class PinyinHelperTest {

	@Test
	public void namesSortUnderTheirPinyinLetter() {
		assertEquals("zhangsan", PinyinHelper.getInstance().toPinyin("张三"));

		List<RecordModel> contacts = new ArrayList<RecordModel>();
		for (String name : new String[] { "张三", "王五", "8号", "李四", "Amy" }) {
			RecordModel contact = new RecordModel(0);
			contact.setOwnerName(name);
			// as the contact screens set the section letter
			String letter = PinyinHelper.getInstance().toPinyin(name).substring(0, 1).toUpperCase();
			contact.setRemark(letter.matches("[A-Z]") ? letter : "#");
			contacts.add(contact);
		}
		Collections.sort(contacts, new RecordRemarkComparator());

		StringBuilder order = new StringBuilder();
		for (RecordModel contact : contacts)
			order.append(contact.getRemark()).append(contact.getOwnerName()).append(' ');
		assertEquals("#8号 AAmy L李四 W王五 Z张三 ", order.toString());
	}
}
