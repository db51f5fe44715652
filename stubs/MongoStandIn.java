/*
 * Stands in for a MongoDB server: serves mongo-java-server's in-memory backend on localhost:27017,
 * loaded from db.collection=file arguments (one JSON document a line), until Enter.
 */
import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bson.Document;

public class MongoStandIn {

    public static void main(String[] args) throws Exception {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", 27017);
        MongoClient client = new MongoClient("localhost", 27017);
        for(String arg : args) {
            String[] name = arg.split("=", 2);
            String[] dbCollection = name[0].split("\\.", 2);
            MongoCollection<Document> collection =
                    client.getDatabase(dbCollection[0]).getCollection(dbCollection[1]);
            for(String line : Files.readAllLines(Paths.get(name[1]))) {
                if(!line.trim().isEmpty()) {
                    collection.insertOne(Document.parse(line));
                }
            }
        }
        System.out.println("Ready on localhost:27017; Enter prints all and stops");
        int c;
        do {
            c = System.in.read();
        } while(c != '\n' && c != -1);
        for(String dbName : client.listDatabaseNames()) {
            MongoDatabase db = client.getDatabase(dbName);
            for(String collectionName : db.listCollectionNames()) {
                for(Document doc : db.getCollection(collectionName).find()) {
                    System.out.println(dbName + "." + collectionName + " " + doc.toJson());
                }
            }
        }
        client.close();
        // Data lives only in memory here, so everything loaded or written is lost at shutdown,
        // unlike a MongoDB server, which keeps its data on disk.
        server.shutdown();
    }
}
