/*
 * Defines a Hadoop key made of three strings (gender, state and smoker) that the mapper emits and
 * the reducer groups on. write and readFields must use the same field order so that a key survives
 * serialization. compareTo sorts keys during the shuffle, and equals and hashCode use the same
 * three fields.
 */
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

import org.apache.hadoop.io.WritableComparable;

public class Person implements WritableComparable {
    String gender;
    String state;
    String smoker;

    /**
     * Hadoop needs this no-argument constructor to create an empty instance, which readFields then
     * fills.
     */
    public Person() {

    }

    public Person(String gender, String state, String smoker) {
        this.gender = gender;
        this.state  = state;
        this.smoker  = smoker;
    }

    public void readFields(DataInput in) throws IOException {
        gender = in.readUTF();
        state  = in.readUTF();
        smoker = in.readUTF();
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(gender);
        out.writeUTF(state);
        out.writeUTF(smoker);
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof Person) {
            Person tp = (Person) o;
            return Objects.equals(gender, tp.gender) && Objects.equals(state, tp.state)
                    && Objects.equals(smoker, tp.smoker);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, state, smoker);
    }

    /**
     * Orders keys by gender, then state, then smoker. For example, (F, CA, N) sorts before (F, NY,
     * N) because the genders tie and CA is less than NY.
     */
    public int compareTo(Object o) {
        if(!(o instanceof Person)) return -1;
        Person tp = (Person) o;
        int cmp = gender.compareTo(tp.gender);
        if(cmp != 0) return cmp;
        cmp = state.compareTo(tp.state);
        if(cmp != 0) return cmp;
        cmp = smoker.compareTo(tp.smoker);
        if(cmp != 0) return cmp;
        return 0;
    }

    @Override
    public String toString() {
        return gender + ", " + state + ", " + smoker;
    }

}
