package com.ralritor.net;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.db.RecordSet;

/** The app's SQLite store as the pickers use it: rows come back from real queries. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

	@Test
	public void savedRowsComeBackFromQueries() throws Exception {
		AppDataDao.saveReceivePerson("u1", "张三", 0);
		AppDataDao.saveReceivePerson("u2", "李四", 0);
		AppDataDao.saveReceivePerson("u1", "张三", 0);
		RecordSet persons = AppDataDao.queryReceivePersons();
		assertEquals(2, persons.getCount());
		assertEquals("u2", persons.getString(1, "userid"));
		assertEquals("李四", persons.getString(1, "username"));
		AppDataDao.saveReceivePerson("u1", "", 1);
		assertEquals(1, AppDataDao.queryReceivePersons().getCount());

		// batch insert of a department's users, then a query by department
		AppDataDao.saveZhihuiPersonsFromJson(new JSONArray("[{\"deptId\":\"d1\",\"deptName\":\"财务部\","
				+ "\"user\":[{\"userId\":\"u3\",\"userName\":\"王五\"},{\"userId\":\"u4\",\"userName\":\"赵六\"}]}]"));
		RecordSet dept = AppDataDao.queryZhihuiPersonsByDeptId("d1");
		assertEquals(2, dept.getCount());
		assertEquals("赵六", dept.getString(1, "username"));

		// the mail picker's name list carries no address: the email column stays empty
		RecordSet mail = new RecordSet();
		String[] row = { "", "财务部", "u3", "王五", "wangwu" };
		String[] columns = { "deptId", "deptName", "userid", "username", "account" };
		for (int i = 0; i < columns.length; i++)
			mail.put(0, columns[i], row[i]);
		AppDataDao.insertEmailAllPersons(mail);
		RecordSet stored = AppDataDao.queryEmailAllPersonByUsername("王五");
		assertEquals("wangwu", stored.getString(0, "account"));
		assertEquals("", stored.getString(0, "email"));

		assertEquals(1, AppDataDao.countInfoSettings());
	}

	@Test
	public void aPickedFileWithoutAnExtensionIsRefused() {
		AppDataDao.saveFilePathOnly("/storage/Download/说明", 5);
		assertEquals(0, AppDataDao.queryFilePathByType(5).getCount());
	}
}
