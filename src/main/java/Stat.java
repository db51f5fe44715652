/*
 * Runs the MongoDB Hadoop tool through ToolRunner and exits with the status it returns.
 */
import com.mongodb.hadoop.util.MongoTool;

import org.apache.hadoop.util.ToolRunner;

public class Stat extends MongoTool {

    public static void main(String[] args) throws Exception {
        System.exit(ToolRunner.run(new Stat(), args));
    }
}
