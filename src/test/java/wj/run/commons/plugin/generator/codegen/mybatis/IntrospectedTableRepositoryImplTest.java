/*
 * Runs MyBatis Generator end to end from the test resource generatorConfig.xml and inspects the
 * Java sources it writes into a JUnit temporary directory. One run keeps the
 * inModelFullyQualifiedJavaType context property and expects both a repository and an in-model
 * class. The other run removes that property first and expects no in-model file, with the
 * repository's condition parameter falling back to the record type.
 */
package wj.run.commons.plugin.generator.codegen.mybatis;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mybatis.generator.api.MyBatisGenerator;
import org.mybatis.generator.config.Configuration;
import org.mybatis.generator.config.xml.ConfigurationParser;
import org.mybatis.generator.internal.DefaultShellCallback;

class IntrospectedTableRepositoryImplTest {

    private static Configuration parse(Path target) throws Exception {
        Properties properties = new Properties();
        // Passed to the parser so the configuration's property references resolve targetProject to
        // this run's temporary directory.
        properties.setProperty("targetProject", target.toString());
        return new ConfigurationParser(properties, new ArrayList<>())
            .parseConfiguration(IntrospectedTableRepositoryImplTest.class.getResourceAsStream("/generator/generatorConfig.xml"));
    }

    private static void generate(Configuration configuration) throws Exception {
        List<String> warnings = new ArrayList<>();
        // DefaultShellCallback(true) allows existing files to be overwritten, and null gives no
        // progress callback.
        new MyBatisGenerator(configuration, new DefaultShellCallback(true), warnings).generate(null);
        // Any warning collected during the run fails the test, with the warnings shown as the
        // message.
        assertTrue(warnings.isEmpty(), warnings.toString());
    }

    @Test
    void writesRepositoryAndInModel(@TempDir Path target) throws Exception {
        generate(parse(target));

        String repository = Files.readString(target.resolve("example/repository/UserRepository.java"));
        assertTrue(repository.contains("private TbUserMapper userMapper;"), repository);
        // Pins the generated save method exactly, including indentation. A null id means insert,
        // with create time set as a Date, update time as millis and IsDel as 0. Otherwise only
        // update time is set before a selective update.
        assertTrue(repository.contains("if(record.getId()==null ){\n"
            + "            record.setCreateTime(new java.util.Date());\n"
            + "            record.setUpdateTime(System.currentTimeMillis());\n"
            + "            record.setIsDel((byte) 0);\n"
            + "            return userMapper.insert(record);\n"
            + "        }else{\n"
            + "              record.setUpdateTime(System.currentTimeMillis());\n"
            + "            return userMapper.updateByPrimaryKeySelective(record);"), repository);
        assertTrue(repository.contains("public TbUser selectByPrimaryKey(Long id)"), repository);
        assertTrue(repository.contains("public List<TbUser> selectByCondition(UserIn condition)"), repository);

        String inModel = Files.readString(target.resolve("example/model/UserIn.java"));
        assertTrue(inModel.contains("public class UserIn extends TbUser"), inModel);
    }

    @Test
    void withoutInModelTheConditionIsTheRecord(@TempDir Path target) throws Exception {
        Configuration configuration = parse(target);
        // Removing the property before generating makes calculateJavaModelGenerators skip the
        // in-model generator.
        configuration.getContexts().get(0).getProperties().remove("inModelFullyQualifiedJavaType");
        generate(configuration);

        assertFalse(Files.exists(target.resolve("example/model/UserIn.java")));
        String repository = Files.readString(target.resolve("example/repository/UserRepository.java"));
        assertTrue(repository.contains("public List<TbUser> selectByCondition(TbUser condition)"), repository);
    }
}
