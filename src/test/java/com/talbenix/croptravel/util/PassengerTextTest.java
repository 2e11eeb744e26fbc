/*
 * Checks how passengers are read from the text of a message, and the name rules of the passenger
 * form. SmsUtils.parsePassengers adds what it finds to the given list. It names each passenger and
 * upper-cases the ID number. A number only counts as an ID card when it passes the check.
 * StringUtils.checkName returns 0 for a valid name and a different code for each kind of failure.
 */
package com.talbenix.croptravel.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.talbenix.croptravel.model.Passenger;

/** Passengers read from a message, their ID numbers checked, and the name rules of the passenger form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PassengerTextTest {

	@Test
	public void passengersAreReadFromMessageTextWithTheirIdKind() {
		ArrayList<Passenger> found = new ArrayList<Passenger>();
		// Passengers may be separated by a comma, an enumeration comma or a semicolon, and a name
		// may be written in Chinese characters or in Latin letters with a slash.
		SmsUtils.parsePassengers(found, "乘机人：张三 11010519491231002x，李四、110105194912310021；ZHANG/SAN E12345678");
		assertEquals(3, found.size());
		assertEquals("张三", found.get(0).name);
		// The lower-case x at the end of the number is kept as an upper-case X.
		assertEquals("11010519491231002X", found.get(0).idNumber);
		assertEquals(Passenger.ID_TYPE_CARD, found.get(0).idType);
		assertEquals("李四", found.get(1).name);
		assertEquals(Passenger.ID_TYPE_OTHER, found.get(1).idType); // wrong check digit: not an ID card
		assertEquals("ZHANG/SAN", found.get(2).name);
		// A number that is not 18 digits is kept with the other ID type.
		assertEquals(Passenger.ID_TYPE_OTHER, found.get(2).idType);
	}

	@Test
	public void namesAreCheckedForLengthAndCharacters() {
		assertEquals(0, StringUtils.checkName(RuntimeEnvironment.getApplication(), "张三"));
		assertEquals(0, StringUtils.checkName(RuntimeEnvironment.getApplication(), "ZHANG/SAN"));
		// Codes: 1 for a blank name, 2 for a single character, 3 for twenty-one characters, and 4
		// for a digit inside the name.
		assertEquals(1, StringUtils.checkName(RuntimeEnvironment.getApplication(), "  "));
		assertEquals(2, StringUtils.checkName(RuntimeEnvironment.getApplication(), "张"));
		assertEquals(3, StringUtils.checkName(RuntimeEnvironment.getApplication(), "一二三四五六七八九十一二三四五六七八九十一"));
		assertEquals(4, StringUtils.checkName(RuntimeEnvironment.getApplication(), "张3"));
	}
}
