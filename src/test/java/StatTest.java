/*
 * Runs the Stat job end to end against an in-memory MongoDB server and checks the counts it
 * stores. Four people go into stat.people, ToolRunner runs the job with stat.xml and the input and
 * output URIs, and the stat.stats documents are read back as an _id to value map.
 */
import static org.junit.Assert.assertEquals;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoDatabase;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.apache.hadoop.util.ToolRunner;
import org.bson.Document;
import org.junit.Test;

public class StatTest {

    /**
     * Input record using the field names the people collection holds for gender, state and smoker
     * status.
     */
    private static Document person(String gender, String state, String smoker) {
        return new Document("STASEX", gender).append("APPSTATE", state).append("CLASSNAME", smoker);
    }

    /**
     * Expected _id of an output document; Document equality compares entries, so it matches a key
     * read back from stats.
     */
    private static Document group(String gender, String state, String smoker) {
        return new Document("gender", gender).append("state", state).append("smoker", smoker);
    }

    @Test
    public void countsEachCombination() throws Exception {
        MongoServer server = new MongoServer(new MemoryBackend());
        // With no arguments bind picks a free port, which the URI and client then reuse.
        InetSocketAddress address = server.bind();
        String uri = "mongodb://localhost:" + address.getPort() + "/stat.";
        MongoClient client = new MongoClient("localhost", address.getPort());
        try {
            MongoDatabase db = client.getDatabase("stat");
            db.getCollection("people").insertOne(person("F", "CA", "Smoker"));
            db.getCollection("people").insertOne(person("F", "CA", "Smoker"));
            db.getCollection("people").insertOne(person("M", "CA", "Smoker"));
            db.getCollection("people").insertOne(person("M", "NY", "Non-smoker"));

            assertEquals(0, ToolRunner.run(new Stat(), new String[] {"-conf", "stat.xml",
                    "-D", "mongo.input.uri=" + uri + "people", "-D", "mongo.output.uri=" + uri + "stats"}));

            Map<Object, Object> counts = new HashMap<>();
            for(Document doc : db.getCollection("stats").find()) {
                counts.put(doc.get("_id"), doc.get("value"));
            }
            Map<Object, Object> expected = new HashMap<>();
            // Both F/CA/Smoker people fall into one group with count 2, and each other person
            // forms its own group.
            expected.put(group("F", "CA", "Smoker"), 2);
            expected.put(group("M", "CA", "Smoker"), 1);
            expected.put(group("M", "NY", "Non-smoker"), 1);
            assertEquals(expected, counts);
        } finally {
            client.close();
            server.shutdown();
        }
    }
}
