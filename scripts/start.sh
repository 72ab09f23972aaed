#!/usr/bin/env bash
# Builds the service and starts it on this machine (HTTP 8080, Dubbo 20880, QoS 22222, XXL-JOB executor 9999).
set -e
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -B -q package -DskipTests
exec java -Duser.timezone=Asia/Shanghai -jar dy/target/dy-1.0.0.jar "$@"
