#!/usr/bin/env bash
# Builds the library and runs Example.java against the local MariaDB (scripts/mariadb.sh brings it up).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -DskipTests package dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" example/Example.java
