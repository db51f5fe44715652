/*
 * Tests Person ordering and serialization: compareTo must rank by gender, then state, then smoker
 * status, and readFields must rebuild an equal Person from the bytes write produced.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class PersonTest {

    @Test
    public void comparesGenderThenStateThenSmoker() {
        Person person = new Person("F", "NY", "Smoker");
        // F ranks before M, so gender decides even though NY would rank after CA.
        assertTrue(person.compareTo(new Person("M", "CA", "Non-smoker")) < 0);
        assertTrue(person.compareTo(new Person("F", "CA", "Smoker")) > 0);
        // Gender and state match, so only the smoker field is left to set the order.
        assertTrue(person.compareTo(new Person("F", "NY", "Non-smoker")) > 0);
        assertEquals(0, person.compareTo(new Person("F", "NY", "Smoker")));
    }

    @Test
    public void readFieldsGivesBackWhatWriteEmits() throws Exception {
        Person person = new Person("M", "CA", "Non-smoker");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        person.write(new DataOutputStream(bytes));
        Person read = new Person();
        read.readFields(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(person, read);
    }
}
