/*
 * Sums the ones emitted for each Person key to count how many records share each gender, state and
 * smoker combination, and writes that count beside a BSON document key.
 */
import com.mongodb.BasicDBObjectBuilder;
import com.mongodb.DBObject;
import com.mongodb.hadoop.io.BSONWritable;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.io.IntWritable;
import org.apache.hadoop.mapreduce.Reducer;

public class StatReducer extends Reducer<Person, IntWritable, BSONWritable, IntWritable> {

    private static final Log LOG = LogFactory.getLog(StatReducer.class);

    public void reduce(Person key, Iterable<IntWritable> values, Context context)
            throws IOException, InterruptedException {
        int count = 0;
        for(IntWritable value : values) {
            count += value.get();
        }
        // The output key repeats the grouping fields under readable names. For example, three
        // records of (M, TX, Y) produce {gender: M, state: TX, smoker: Y} with count 3.
        DBObject record = BasicDBObjectBuilder.start()
                .add("gender", key.gender)
                .add("state",   key.state).
                add("smoker",  key.smoker).get();
        context.write(new BSONWritable(record), new IntWritable(count));
    }
}
