/*
 * Turns each BSON input record into a Person key built from its STASEX, APPSTATE and CLASSNAME
 * fields. It emits a count of one for each record so the reducer can total the records for each
 * combination.
 */
import java.io.IOException;

import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.mapreduce.Mapper;
import org.bson.BSONObject;

public class StatMapper extends Mapper<Object, BSONObject, Person, IntWritable> {
    public void map(Object key, BSONObject value, Context context)
            throws IOException, InterruptedException {
        String gender = value.get("STASEX").toString();
        String state = value.get("APPSTATE").toString();
        String smoker = value.get("CLASSNAME").toString();
        context.write(new Person(gender,state,smoker), new IntWritable(1));
    }
}
